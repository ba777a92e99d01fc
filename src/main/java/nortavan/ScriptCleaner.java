/*
 * Strips comments, line continuations, blank lines and extra spacing from script text, using
 * regular expressions that step over quoted strings. The comment and whitespace removers first
 * collect match ranges and then cut them out of the given builder, last to first, through the
 * shared delete helper. The continuation and blank-line methods instead build a new builder from a
 * regex replacement.
 */
package nortavan;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScriptCleaner {
   
   public static StringBuilder removeOneLineComments(StringBuilder datei) {
      ArrayList<Integer> starts = new ArrayList<Integer>();
      ArrayList<Integer> ends = new ArrayList<Integer>();
      //1 .. 4 xData
      //5 Match
      Pattern p = Pattern.compile("[\\n^]((\"[^\"\\n]*?\")|('[^'\\n]*?')|([^\"'\\n;]*+))*+(;[^\\n]*)", Pattern.DOTALL);
      // Group 5 starts at the first semicolon outside quotes on a line, so in "$s = "a;b" ; note"
      // only "; note" is removed. The offsets refer to this snapshot, and they stay valid because
      // nothing is deleted until every match is known.
      Matcher m = p.matcher(datei.toString());
      
      while(m.find()) {
         starts.add(m.start(5));
         ends.add(m.end(5));
      }
      delete(datei, starts, ends);
      return datei;
   }
   
   public static StringBuilder removeMultiLineComments(StringBuilder datei) {
      // The short markers go first, and each block is removed up to the nearest end marker and the
      // rest of that line.
      datei = removeMultiLineCommentsSE(datei, "#cs", "#ce");
      datei = removeMultiLineCommentsSE(datei, "#comments-start", "#comments-end");
      return datei;
   }
   
   private static StringBuilder removeMultiLineCommentsSE(StringBuilder datei, String cs, String ce) {
      ArrayList<Integer> starts = new ArrayList<Integer>();
      ArrayList<Integer> ends = new ArrayList<Integer>();
      //1 .. 4 xData
      //5 Match
      // Anchored at a line start: strings before a marker are skipped, and a marker inside a string
      // is not taken.
      Pattern p = Pattern.compile("^((\"[^\"\\n]*?\")|('[^'\\n]*?')|([^\"\\n'$(?:" + cs + ")]*+))*?(" + cs + ".*?" + ce + ".*?\\n)", Pattern.DOTALL | Pattern.MULTILINE);
      Matcher m = p.matcher(datei);
      try {
         while(m.find()) {
            starts.add(m.start(5));
            ends.add(m.end(5));
         }
      } catch(IllegalStateException e) {
         // Ranges found before the exception are still deleted below.
         System.out.println("no match");
      }
      delete(datei, starts, ends);
      return datei;
   }
   
   private static void delete(StringBuilder datei, ArrayList<Integer> starts, ArrayList<Integer> ends) {
      // Deleting from last to first keeps earlier offsets valid: with the ranges [2,4) and [7,9),
      // removing [2,4) first would shift the second range left by 2. Ranges must be ascending and
      // must not overlap.
      for(int j=starts.size()-1; j>=0; j--) {
         datei = datei.delete(starts.get(j), ends.get(j));
      }
   }

   public static StringBuilder concatMultiLineStrings(StringBuilder datei) {
      // "a & _\n  b" becomes "a &   b", and the next line keeps its indentation.
      Pattern p = Pattern.compile(" _[\\t ]*\\n");
      Matcher m = p.matcher(datei);
      return new StringBuilder(m.replaceAll(" "));
   }
   
   public static StringBuilder removeEmptyLines(StringBuilder datei) {
      // "a\n  \n\nb" collapses to "a\nb".
      Pattern p = Pattern.compile("\\n[\\t ]*(\\n[\\t ]*)+");
      Matcher m = p.matcher(datei);
      return new StringBuilder(m.replaceAll("\n"));
   }
   
   public static StringBuilder removeAdditionalWhitespaces(StringBuilder datei) {
      ArrayList<Integer> starts = new ArrayList<Integer>();
      ArrayList<Integer> ends = new ArrayList<Integer>();
      //1 .. 3 xData
      //4 Match 0
      //5 Match 1
      Pattern p = Pattern.compile("((\"[^\"]*?\")|('[^']*?'))*?([\\t ]*)[\\s\\(\\),+&\\-*/=]([\\t ]*)", Pattern.DOTALL);
      Matcher m = p.matcher(datei);
      
      try {
         while(m.find()) {
            if(m.group(4) != null) {
               starts.add(m.start(4));
               ends.add(m.end(4));
            }
            if(m.group(5) != null) {
               starts.add(m.start(5));
               ends.add(m.end(5));
            }
         }
      } catch(IllegalStateException e) {
         System.out.println("no match");
      }
      delete(datei, starts, ends);
      return datei;
   }
}
