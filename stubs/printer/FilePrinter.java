/*
 * Stand-in for a printer (stubs/, not part of the library): a print service lookup whose default
 * service is Java's PostScript stream print service, writing to a file opened at the first page.
 * Register it with PrintServiceLookup.registerServiceProvider; a real default printer comes first.
 */
package printer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;

public class FilePrinter extends PrintServiceLookup {

    private final PrintService service;

    public FilePrinter(File file) {
        OutputStream out = new OutputStream() {
            private OutputStream target;

            public void write(int b) throws IOException {
                write(new byte[] {(byte) b}, 0, 1);
            }

            public void write(byte[] b, int off, int len) throws IOException {
                if (target == null) {
                    target = new FileOutputStream(file);
                }
                target.write(b, off, len);
            }
        };
        service = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PAGEABLE,
                DocFlavor.BYTE_ARRAY.POSTSCRIPT.getMimeType())[0].getPrintService(out);
    }

    public PrintService getDefaultPrintService() {
        return service;
    }

    public PrintService[] getPrintServices() {
        return new PrintService[] {service};
    }

    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
        return flavor == null || service.isDocFlavorSupported(flavor) ? getPrintServices() : new PrintService[0];
    }

    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
        return new MultiDocPrintService[0];
    }
}
