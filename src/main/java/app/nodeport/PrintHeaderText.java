/*
 * Computes the header rectangle: a band across the top of the page's imageable area whose height
 * is the text's height plus 20, mapped to paper coordinates for each orientation. Null or empty
 * text leaves a zero rectangle.
 */
package app.nodeport;

import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

public class PrintHeaderText extends TextElementBase{


   void updateBounds()
   {
      boolean runOnce=NodeVisual.runOnce;
      
      // The reset means that null or empty text reports zero bounds and not a stale band.
      bounds.setFrame(0,0,0,0);
      
      if(this.text != null && "".equals(this.text)==false)
      {
         this.layout= new TextLayout(this.text,this.font,container.canvas.getFontRenderContext());    
         // For example, text 24 units tall gives a band 44 units high.
         double height=20+this.layout.getBounds().getHeight();
      
         Paper paper=container.pageFormat.getPaper();
      
         if(container.pageFormat.getOrientation()==PageFormat.PORTRAIT)
         {
            this.bounds = new Rectangle2D.Double(paper.getImageableX(),paper.getImageableY(),paper.getImageableWidth(),height);
            if (runOnce==false) return;
         }
      
         if(container.pageFormat.getOrientation()==PageFormat.LANDSCAPE)
         {
            // In landscape, x is the paper margin below the imageable area; for example, a height
            // of 792, imageableY 72 and imageableHeight 648 give 72. Width comes from imageable
            // height because the page is rotated.
            double x= paper.getHeight() - paper.getImageableY() - paper.getImageableHeight();
            double y= paper.getImageableX();         
            this.bounds = new Rectangle2D.Double(x,y,paper.getImageableHeight(),height);
            if (runOnce==false) return;
         }
      
         if(container.pageFormat.getOrientation()==PageFormat.REVERSE_LANDSCAPE)
         {
            double x= paper.getImageableY();
            // Reverse landscape mirrors along the paper width instead; for example, 612 - 72 - 468
            // gives 72.
            double y= paper.getWidth() - paper.getImageableX() - paper.getImageableWidth();         
            this.bounds = new Rectangle2D.Double(x,y,paper.getImageableHeight(),height);
         }
      
      }//end if
   
   
   }//end layout
   

}
