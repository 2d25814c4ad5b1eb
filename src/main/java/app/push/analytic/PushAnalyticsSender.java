/*
 * Contract for sending a push report body together with a string argument.
 */
package app.push.analytic;

import ru.rt.video.app.networkdata.data.push.PostUserMessageReportBody;

public interface PushAnalyticsSender {
    void sendPushAnalytic(String str, PostUserMessageReportBody postUserMessageReportBody);
}
