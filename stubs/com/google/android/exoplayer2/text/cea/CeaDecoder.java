// Stand-in for ExoPlayer's CeaDecoder, the base of the CEA-608/708 caption decoders; nothing here calls it.
package com.google.android.exoplayer2.text.cea;

public abstract class CeaDecoder {
}
