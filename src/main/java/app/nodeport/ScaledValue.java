/*
 * Holds a value and reports it multiplied by a factor fixed at construction; for example, a decay
 * of 0.5 and a value of 8 give 4.
 */
package app.nodeport;

import app.util.DoubleSource;

final class ScaledValue implements DoubleSource{

  private final double transfer;
  private double value;
  public ScaledValue(double decay){ super(); this.transfer=decay;}
  public double getScaledValue(){ return this.value * this.transfer;}
  public void setValue(final double value){ this.value=value;}
    
}
