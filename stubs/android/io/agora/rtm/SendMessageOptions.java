// Stand-in for Agora RTM 1.x (io.agora.rtm): options of sendMessageToPeer (none; the stand-in stores no messages).
package io.agora.rtm;

public class SendMessageOptions {
}
