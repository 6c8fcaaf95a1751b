/*
 * Background thread started by LoadingScene.onAttach: it calls the listener's onStart, yields
 * while the scene is paused, then sets loadDone for onUpdate to pick up.
 */
package ixdavo.whacamole.game;

final class PreloadThread extends Thread
{
    final LoadingScene owner;
    
    PreloadThread(final LoadingScene owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        if (this.owner.listener != null) {
            this.owner.listener.onStart();
        }
        // Wait while the scene is paused before reporting completion
        while (this.owner.paused) {
            yield();
        }
        this.owner.loadDone = true;
    }
}
