// Stand-in for Agora RTM 1.x (io.agora.rtm): why a call failed (the app reads nothing of it, so it carries nothing).
package io.agora.rtm;

public class ErrorInfo {
}
