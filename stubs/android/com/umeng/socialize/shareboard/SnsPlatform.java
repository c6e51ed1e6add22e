// Stand-in for U-Share (com.umeng.socialize), not rebuilt: a platform on the share board (used as a type only).
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
