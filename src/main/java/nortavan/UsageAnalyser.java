package nortavan;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UsageAnalyser {
   //Parameters: StringBuilder datei - File Text, int rounds - max rounds to clean up
   
   public static StringBuilder removeUnusedFuncs(StringBuilder datei) {
      ArrayList<String[]> search = new ArrayList<String[]>();
      ArrayList<Integer> starts = new ArrayList<Integer>();
      ArrayList<Integer> ends = new ArrayList<Integer>();
      
      //1 Whole function
      //2 Function name
      Pattern p = Pattern.compile("(Func ([^\\(]*).*?EndFunc)", Pattern.DOTALL);
      Matcher m2 = p.matcher(datei);
      
      while(m2.find()) {
         if(m2.group(1) != null && m2.group(2) != null) {
            // Counts mentions of the name outside comments and quoted strings on each line.
            Pattern p2 = Pattern.compile("((\"[^\"\\n]*?\")|('[^'\\n]*?')|([^;\"'$\\n]*+))*(\\b" + Pattern.quote(m2.group(2)) + "\\b[^$\\n]*+)");
            Matcher m = p2.matcher(datei);
            int counter = 0;
            
            while(m.find()) {
               counter++;
            }
            // Only the definition itself mentions the name: the function is unused
            if(counter == 1) {
               // After a deletion the offsets are stale, so the matcher restarts from the
               // beginning.
               datei = datei.delete(m2.start(1), m2.end(1));
               m2.reset();
            }
         }
      }
      return datei;
   }
   
   public static StringBuilder removeUnusedConsts(StringBuilder datei) {
      //1 Whole declaration line, without commas
      //2 Constant name
      Pattern p = Pattern.compile("(\\n[\\t ]*(?:(?:Global|Local)[\\t ]+)?Const[\\t ]+(\\$\\w+)[^,\\n]*)(?=\\n)");
      Matcher m2 = p.matcher(datei);
      
      while(m2.find()) {
         Matcher m = Pattern.compile(Pattern.quote(m2.group(2)) + "\\b").matcher(datei);
         int counter = 0;
         
         while(m.find()) {
            counter++;
         }
         // Only the declaration itself mentions the name: the constant is unused
         if(counter == 1) {
            datei = datei.delete(m2.start(1), m2.end(1));
            m2.reset();
         }
      }
      return datei;
   }
   
   /**
    * One-line comments are removed first so mentions inside them do not keep a function alive;
    * each round can expose functions that only removed ones used.
    */
   public static StringBuilder removeUnusedFuncs(StringBuilder datei, int rounds) {
      datei = ScriptCleaner.removeOneLineComments(datei);
      for(int i=0; i<rounds; i++) {
         datei = removeUnusedFuncs(datei);
      }
      return datei;
   }
}
