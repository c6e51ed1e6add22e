// Stand-in for Agora RTM 1.x (io.agora.rtm): options of sendMessageToPeer (kept; the stand-in stores no messages).
package io.agora.rtm;

public class SendMessageOptions {
    public boolean enableOfflineMessaging;
    public boolean enableHistoricalMessaging;
}
