/*
 * A base for drawable text items that holds the text, font, color, a cached TextLayout and the
 * bounds. It gets its container through handle or setContainer. Defaults are empty text, plain
 * 24-point Dialog and black.
 */
package app.nodeport;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

public abstract class TextElement implements PagePaintable, 
                                                ViewElement{

   String text;
   Font font;
   Color color;
   PageContext container;
   TextLayout layout;
   Rectangle2D.Double bounds ;
 


   { 
   this.text="";
   this.font= new Font("Dialog",Font.PLAIN,24);
   this.color=Color.black;
   this.bounds = new Rectangle2D.Double();
   }
   
   /**
    * Handling an event only records it as the container that subclasses read when computing
    * bounds.
    */
   public void handle(PageContext container){ this.container=container;}
   public abstract void paint(Graphics2D g);
   public Rectangle getBounds(){ 

      // Bounds are recomputed on every call so that changes to text, font or container since the
      // last call are reflected. getBounds then gives the smallest integer rectangle enclosing
      // them.
      this.updateBounds();
      return bounds.getBounds();
   }
   abstract void updateBounds();
   
   public Font getFont(){ return this.font;}
   public void setFont(Font font){ this.font=font;}
   public PageContext getContainer(){ return this.container;}
   public void setContainer(PageContext container){ this.container = container;}
   public String getText(){ return this.text;}
   public void setText(String text){ this.text=text;}
   public Color getColor(){ return this.color;}
   public void setColor(Color color){ this.color=color;}

}
