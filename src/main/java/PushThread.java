/*
 * Writes a fresh random Sinusoid into the pipe about every 30 ms for as long as its object stream
 * exists, sizing each one from the applet size taken once at construction.
 */
import java.applet.Applet;
import java.awt.Dimension;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PipedOutputStream;

class PushThread extends Thread{
    ObjectOutputStream oos;
    Dimension dm;

    public PushThread(PipedOutputStream pout, Applet appl){
        dm = appl.getSize();
        try{
            // Writing the stream header can fail; oos then stays null and run returns at once.
            oos = new ObjectOutputStream(pout);
           }
        catch(IOException ex){
               System.out.println(ex.toString());
        }
    }
    public void run(){
   while(oos != null){
            Sinusoid s = new Sinusoid();
            s.setRandomShape(dm);

           try{oos.writeObject(s);
               oos.reset();              // Forgetting the written shape
               oos.flush();              // Flushing the stream
               }
           catch(IOException ex){
                  System.out.println(ex.toString());
           }

          try{Thread.sleep(30);// Thread execution is paused
              }                // for 30 millseconds
          catch(InterruptedException e){
               // An interrupted sleep ends the thread.
               stop();
          }
    }

   }
}
