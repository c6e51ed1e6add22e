// Stand-in for Agora RTM 1.x (io.agora.rtm): an image message (a type only; the stand-in sends text messages).
package io.agora.rtm;

public class RtmImageMessage extends RtmMessage {
    protected RtmImageMessage(String text) {
        super(text);
    }
}
