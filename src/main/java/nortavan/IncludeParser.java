package nortavan;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Expands #include directives in place; returns the expanded text and the total number of inserted
 * characters.
 */
public class IncludeParser {

   public static Object[] parse(StringBuilder datei, File file, String includeBaseDir) {
      long includeSize = 0;
      ArrayList<String> included = new ArrayList<String>();
      // Paths of the files whose inserted text the scan is still inside, and how much text follows
      // each; insertions happen inside that text, so the amount after it does not change.
      ArrayList<String> open = new ArrayList<String>();
      ArrayList<Integer> openTails = new ArrayList<Integer>();
      
      //Ab hier: Includes
      String includeBaseDirWithSeparator;
      // Base directory must end in a separator because "<" is later replaced by it to form a path.
      if(includeBaseDir.charAt(includeBaseDir.length() - 1) != File.separatorChar) {
         includeBaseDirWithSeparator = includeBaseDir + File.separator;
      } else {
         includeBaseDirWithSeparator = includeBaseDir;
      }
      StringBuilder sb;      
      Pattern p = Pattern.compile("(#include ((?:\".*?\")|(?:<.*?>)))");
      Matcher m = p.matcher(datei);

      while (m.find()) {
         for (int i = 1; i <= m.groupCount(); i++) {
            System.out.println("Gruppe " + i + ": " + m.group(i));
         }
         if(m.group(1) != null && m.group(2) != null) {
            String s = m.group(2);
            // Drops the closing quote or ">" so only the opening marker remains to be swapped for
            // a directory.
            s = s.substring(0, s.length()-1);
            s = s.replace("<", includeBaseDirWithSeparator);
            s = s.replace("\"", file.getAbsoluteFile().getParentFile().getAbsolutePath() + File.separator);
            System.out.println(s);
            while(!open.isEmpty() && datei.length() - openTails.get(openTails.size()-1) <= m.start(1)) {
               open.remove(open.size()-1);
               openTails.remove(openTails.size()-1);
            }
            // Checked before adding, so the first inclusion of a file is never treated as a
            // repeat.
            boolean alreadyIncluded = included.contains(m.group(2));
            included.add(m.group(2));
            sb = util.readFileToString(new File(s));
            datei = datei.delete(m.start(1), m.end(1));
            // Content is skipped only when it holds #include-once and the same directive text was
            // seen before.
            if(!(sb.indexOf("#include-once") != -1 && alreadyIncluded)) {
               // A file that includes itself, directly or through others, would be expanded forever.
               if(open.contains(s)) {
                  throw new IllegalStateException("Recursive #include: " + s);
               }
               datei.insert(m.start(1), sb.toString());
               includeSize += sb.length();
               open.add(s);
               openTails.add(datei.length() - m.start(1) - sb.length());
            }
         }
         // Rescans from where the directive stood, so directives inside the inserted text are
         // expanded too.
         m.region(m.start(1), datei.length());
      }
      Object[] o = {datei, includeSize};
      return o;
   }
}
