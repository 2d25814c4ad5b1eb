// Stand-in for ExoPlayer's DashUtil: loading a DASH manifest (an MPD over http): its length
// (mediaPresentationDuration) and its periods' adaptation sets (contentType video / audio / text)
// with their representations (format: id, bandwidth, size, language; BaseURL).
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class DashUtil {
    private DashUtil() {}

    public static DashManifest loadManifest(DataSource dataSource, Uri uri) throws IOException {
        if (dataSource == null || uri == null) {
            throw new IOException("No data source or uri for the manifest");
        }
        // The data source is only null-checked; the uri is fetched directly with 8-second
        // timeouts, failing on any status but 200, whereas ExoPlayer reads through the data
        // source.
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        if (connection.getResponseCode() != 200) throw new IOException("manifest " + uri + ": " + connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return parse(in);
        }
    }

    /** An MPD document read into periods, adaptation sets and representations. */
    public static DashManifest parse(InputStream in) throws IOException {
        try {
            javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
            Element mpd = factory.newDocumentBuilder().parse(in).getDocumentElement();
            String duration = mpd.getAttribute("mediaPresentationDuration");
            long durationMs = duration.isEmpty() ? C.TIME_UNSET : java.time.Duration.parse(duration).toMillis();
            List<Period> periods = new ArrayList<>();
            for (Element period : children(mpd, "Period")) {
                List<AdaptationSet> sets = new ArrayList<>();
                for (Element set : children(period, "AdaptationSet")) {
                    String contentType = set.getAttribute("contentType");
                    // Type comes from contentType alone; ExoPlayer also infers it from mime types.
                    int type = "video".equals(contentType) ? C.TRACK_TYPE_VIDEO : "audio".equals(contentType) ? C.TRACK_TYPE_AUDIO
                            : "text".equals(contentType) ? C.TRACK_TYPE_TEXT : C.TRACK_TYPE_UNKNOWN;
                    List<Representation> representations = new ArrayList<>();
                    for (Element r : children(set, "Representation")) {
                        Format.Builder format = new Format.Builder().setId(r.getAttribute("id")).setSampleMimeType(set.getAttribute("mimeType"))
                                .setLanguage(set.getAttribute("lang").isEmpty() ? null : set.getAttribute("lang"));
                        if (!set.getAttribute("label").isEmpty()) format.setLabel(set.getAttribute("label"));
                        if (!r.getAttribute("bandwidth").isEmpty()) format.setAverageBitrate(Integer.parseInt(r.getAttribute("bandwidth")));
                        if (!r.getAttribute("width").isEmpty()) format.setWidth(Integer.parseInt(r.getAttribute("width")));
                        if (!r.getAttribute("height").isEmpty()) format.setHeight(Integer.parseInt(r.getAttribute("height")));
                        List<Element> base = children(r, "BaseURL");
                        // Only the representation's own first BaseURL counts and revision id is
                        // always 0; ExoPlayer also inherits base URLs from outer elements.
                        representations.add(new Representation(0, format.build(), base.isEmpty() ? null : base.get(0).getTextContent().trim()));
                    }
                    sets.add(new AdaptationSet(set.getAttribute("id").isEmpty() ? sets.size() : Integer.parseInt(set.getAttribute("id")), type, representations));
                }
                // Every period starts at 0; ExoPlayer reads the start attribute.
                periods.add(new Period(period.getAttribute("id"), 0, sets));
            }
            return new DashManifest(periods, durationMs);
        } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException | RuntimeException e) {
            throw new IOException("unreadable manifest: " + e, e);
        }
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> out = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i) instanceof Element && name.equals(((Element) nodes.item(i)).getTagName())) out.add((Element) nodes.item(i));
        }
        return out;
    }
}
