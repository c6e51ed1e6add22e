// Stand-in for Agora RTM 1.x (io.agora.rtm): a text message; made by RtmClient.createMessage.
package io.agora.rtm;

public class RtmMessage {
    private final String text;

    protected RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
