/*
 * Wraps one DataPayload for clipboard or drag transfer and offers it under the single flavor
 * supplied by FlavorRegistry.
 */
package app.nodeport;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

final class ObjectTransferable implements Transferable {
   private final DataPayload payload;

   ObjectTransferable(DataPayload payload) {
      super();
      this.payload = payload;
   }

   // ----- Transferable -----

   public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
      // Accepts every flavor that isDataFlavorSupported accepts. The payload itself is returned as
      // is.
      if (!isDataFlavorSupported(flavor)) throw new UnsupportedFlavorException(flavor);
      return payload;
   }

   public DataFlavor[] getTransferDataFlavors() {
      // Builds a new one-element array on every call.
      return new DataFlavor[] { FlavorRegistry.getDataFlavor() };
   }

   public boolean isDataFlavorSupported(DataFlavor flavor) {
      return FlavorRegistry.getDataFlavor().equals(flavor);
   }
}
