/*
 * Holds a randomly colored filled polygon whose points trace a sine wave, one x step per pixel
 * column; setRandomShape must fill it before paint.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

class Sinusoid implements Serializable{   
    int[] xPoints;
    int[] yPoints;
    Color clr;
    int nPoints;

      public void paint(Graphics g){
      g.setColor(clr);
      g.fillPolygon(xPoints, yPoints, nPoints);
      }

    public void setRandomShape(Dimension dm){
      nPoints = dm.width;
      xPoints = new int[nPoints];
      yPoints = new int[nPoints];

      final double maxAngl = 30 * Math.PI; // Maximum angle
      // Truncated phase span across the whole width, from 0 to 94 radians; with 60 and 200 points,
      // point 100 adds 30 radians to deltaFi.
      int maxAngle = (int)(maxAngl * Math.random());
      int Amplitude = (int)(dm.height * Math.random()); // Amplitude
      int Offset = (int)(dm.height * Math.random());// Offset
      double deltaFi = Math.PI * 0.5 * Math.random();
      for(int i = 0; i < nPoints; i++){
          xPoints[i] = i;
          yPoints[i] = Offset + (int)(Amplitude
          * Math.sin( deltaFi + (double)(maxAngle * i)/ nPoints)
                     );
       }
        
      // Each channel falls in 0 to 254.
      int rColor = (int)(255 * Math.random());
      int gColor = (int)(255 * Math.random());
      int bColor = (int)(255 * Math.random());
      clr = new Color(rColor,gColor,bColor);
    }
}
