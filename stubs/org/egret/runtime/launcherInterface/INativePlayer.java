// Stand-in for the Egret native runtime (a game engine and renderer that no registry serves).
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    /** A native function that the page calls by name. */
    interface INativeInterface {
        void callback(String message);
    }
}
