/*
 * Moves script text between files and StringBuilders: one method reads a file line by line, and
 * the other writes a builder out. Read and write errors are rethrown as UncheckedIOException.
 */
package nortavan;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class util {
   
   
   public static StringBuilder readFileToString(File file) {
      BufferedReader br = null;
      // The text always starts with a line break, and every line is followed by one whatever
      // terminator the file used: "a\r\nb" gives "\na\nb\n", and a null file gives just "\n".
      StringBuilder s = new StringBuilder("\n");

      
      try {
         String sCurrentLine;
         if(file != null) {
            br = new BufferedReader(new FileReader(file));

            while ((sCurrentLine = br.readLine()) != null) {
                  s.append(sCurrentLine + "\n");      
            }
            br.close();
         } else {
            return s;
         }
      } catch (FileNotFoundException ex) {
         throw new UncheckedIOException(ex);
      } catch (IOException ex) {
         throw new UncheckedIOException(ex);
      } finally {
         try {
            if(br != null) {
               br.close();
            }
         } catch (IOException ex) {
            Logger.getLogger(util.class.getName()).log(Level.SEVERE, null, ex);
         }
      }
      return s;
   }
   
   public static void saveToFile(StringBuilder datei, File f) {
      BufferedWriter br = null;
      if(datei != null) {
         try {
            if(f != null) {
               // FileWriter replaces any existing content; a null builder or a null file writes
               // nothing.
               br = new BufferedWriter(new FileWriter(f));
               br.write(datei.toString(), 0, datei.length());
            }
         } catch (IOException ex) {
            throw new UncheckedIOException(ex);
         } finally {
            try {
               if(br != null) {
                  br.close();
               }
            } catch (IOException ex) {
               throw new UncheckedIOException(ex);
            }
         }
      }
   }
}
