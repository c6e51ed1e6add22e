// Stand-in for Agora RTM 1.x (io.agora.rtm): progress of a media transfer (a type only; the stand-in moves no media).
package io.agora.rtm;

public class RtmMediaOperationProgress {
}
