// Stand-in for Agora RTM 1.x (io.agora.rtm): a file message (a type only; the stand-in sends text messages).
package io.agora.rtm;

public class RtmFileMessage extends RtmMessage {
    protected RtmFileMessage(String text) {
        super(text);
    }
}
