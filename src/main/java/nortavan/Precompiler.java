/*
 * Rewrites script text: placeholders such as ~DATE~ and ~VERSION~ are filled in, lines tagged with
 * a ;DEBUG comment are kept or dropped, and constants declared with a literal value are
 * substituted where they are used. The methods may return a different builder from the one passed
 * in, so callers must keep the returned one.
 */
package nortavan;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Precompiler {
   
   /**
    * Uses "0" as ~VERSION~ and returns the rewritten text.
    */
   public static StringBuilder parseConstants(StringBuilder datei) {
      return parseConstants(datei, "0");
   }
   
   public static StringBuilder parseConstants(StringBuilder datei, String version) {
      Date date = new Date(); 
      SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      String fullDate = df.format(date);
      SimpleDateFormat dfD = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
      String fullDateD = dfD.format(date);
      Calendar cal = Calendar.getInstance();
      String year = String.valueOf(cal.get(Calendar.YEAR));
      // Calendar months count from 0, so 1 is added: March gives 2 + 1 = "3", with no leading
      // zero.
      String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
      String[][] constants = {
         {"~DATE~", fullDate},
         {"~DDATE~", fullDateD},
         {"~YEAR~", year},
         {"~MONTH~", month},
         {"~VERSION~", version}
      };
      
      for(int i=0; i<constants.length; i++) {
         Pattern p = Pattern.compile(constants[i][0]);
         Matcher m = p.matcher(datei);
         // Each pass builds a new builder from the previous result, so the caller's builder is not
         // changed.
         datei = new StringBuilder(m.replaceAll(constants[i][1]));
      }
      return datei;
   }
   
   public static StringBuilder parseDebug(StringBuilder datei, boolean debug) {
      Pattern p;
      Matcher m;
      if(debug) {
         // With debug on, only the marker goes: "x = 1 ; DEBUG\n" becomes "x = 1\n".
         p = Pattern.compile("[ ]?;[ ]?DEBUG[ ]?\\n");
         m = p.matcher(datei);    
         return new StringBuilder(m.replaceAll("\n"));
      } else {
         // With debug off, the whole tagged line goes along with the line break before it, so "\nx
         // = 1 ; DEBUG\n" leaves "\n".
         p = Pattern.compile("\\n[^\\n]*;[ ]?DEBUG[ ]?");
         m = p.matcher(datei);     
         return new StringBuilder(m.replaceAll(""));        
      }
   }
   
   public static StringBuilder unfoldConsts(StringBuilder datei) {
      //1 Constant name
      //2 Value: a number or a quoted string that ends the line
      Pattern p = Pattern.compile("\\n[\\t ]*(?:(?:Global|Local)[\\t ]+)?Const[\\t ]+(\\$\\w+)[\\t ]*=[\\t ]*(-?\\d+(?:\\.\\d+)?|\"[^\"\\n]*\"|'[^'\\n]*')[\\t ]*(?=\\n)");
      // Declarations are found in a snapshot of the text, so the substitutions below do not move
      // or hide them: for "\nConst $X = 5\n$y = $X + 1" the last line becomes "$y = 5 + 1", and
      // "$X2" stays as it is because of the \b.
      Matcher m = p.matcher(datei.toString());
      
      while(m.find()) {
         // Every whole-name mention but the declaration itself gets the value.
         Pattern p2 = Pattern.compile("(?<!Const[\\t ]{1,99})" + Pattern.quote(m.group(1)) + "\\b");
         datei = new StringBuilder(p2.matcher(datei).replaceAll(Matcher.quoteReplacement(m.group(2))));
      }
      return datei;
   }
}
