/*
 * Callbacks for a loading run: onStart on the preload thread, onFinish from the scene's update.
 */
package ixdavo.whacamole.game;

public interface LoadingListener
{
    void onStart();
    
    void onFinish();
}
