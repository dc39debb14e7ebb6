/*
 * Listens for key releases on the host's canvas while the host is capturing, reports the trigger
 * key to it, and detaches itself once capturing ends.
 */
package app.nodeport;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class KeyReleaseWatcher implements KeyListener {
   private final SelectionMode host;

   KeyReleaseWatcher(SelectionMode host) {
      super();
      this.host = host;
   }

   // ----- KeyListener -----

   public void keyTyped(KeyEvent e) {
   }

   public void keyPressed(KeyEvent e) {
   }

   public void keyReleased(KeyEvent e) {
      // The trigger key is read from the host on each release, so a change to it applies at once.
      if (host.isCapturing() && e.getKeyCode() == SelectionMode.getTriggerKey(host)) {
         host.onTriggerKey();
      }
      // This runs after the trigger call, so a trigger that ends capturing also detaches this
      // watcher on the same release.
      if (! host.isCapturing()) {
         host.canvas.removeKeyListener(this);
         SelectionMode.setKeyWatcher(host, null);
      }
   }
}
