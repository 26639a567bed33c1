import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PipedInputStream;

class PopThread extends Thread{
    ObjectInputStream ois;
    Pipes appl;

    public PopThread(PipedInputStream pin, Pipes appl){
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
           // Every loop reads the next Sinusoid and paints it on the applet while the thread is still
           // the applet's. Stop holds the same lock, so it never kills the thread inside the drawing
           // code, which would leave the toolkit's lock held.
           try{Sinusoid s = (Sinusoid)ois.readObject();
               synchronized(appl){
                   if (appl.popThread == this) s.paint(appl.getGraphics());
               }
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
