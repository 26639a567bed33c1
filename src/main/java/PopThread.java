import java.applet.Applet;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PipedInputStream;

class PopThread extends Thread{
    ObjectInputStream ois;
    Applet appl;

    public PopThread(PipedInputStream pin, Applet appl){
        this.appl = appl;
        try{
            // The push thread's ObjectOutputStream has already written the stream header.
            ois = new ObjectInputStream(pin);
           }
        catch(IOException ex){
               System.out.println(ex.toString());
        }
    }
    public void run(){
   while(ois != null){
           // Every loop reads the next Sinusoid and paints it on the applet.
           try{Sinusoid s = (Sinusoid)ois.readObject();
               s.paint(appl.getGraphics());
               }
           catch(IOException ex){
                  System.out.println(ex.toString());
           }
           catch(ClassNotFoundException ex){
                  System.out.println(ex.toString());
           }
    }

   }
}
