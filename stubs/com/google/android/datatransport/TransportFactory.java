// Stand-in for Google's data transport TransportFactory: a type the Firebase modules pass around; nothing is sent.
package com.google.android.datatransport;

public interface TransportFactory {
}
