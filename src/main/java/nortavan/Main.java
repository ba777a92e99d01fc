/*
 * Runs a script through a fixed chain of text passes and writes the result to the output path.
 * Each pass takes the StringBuilder from the one before and returns the next. The order matters:
 * constants are inlined before unused constants are pruned, so a constant whose every use was
 * replaced can then be removed.
 */
package nortavan;

import java.io.File;

public class Main {
   
   public static void main(String[] args) {
      if(args.length < 3) {
         System.out.println("Usage: java -cp target/classes nortavan.Main <input> <output> <includeDir> [version] [debug] [rounds]");
         return;
      }
      File file = new File(args[0]);
      // Index 0 holds the expanded text; index 1 is only printed.
      Object[] o = IncludeParser.parse(util.readFileToString(file), file, args[2]);
      StringBuilder datei = (StringBuilder) o[0];
      System.out.println(o[1]);
      if(args.length > 3) {
         datei = Precompiler.parseConstants(datei, args[3]);
      } else {
         datei = Precompiler.parseConstants(datei);
      }
      // The debug flag is false when absent, and also for any text other than "true".
      datei = Precompiler.parseDebug(datei, args.length > 4 && Boolean.parseBoolean(args[4]));
      datei = ScriptCleaner.removeMultiLineComments(datei);
      datei = ScriptCleaner.concatMultiLineStrings(datei);
      // Defaults to one round when no round count is given.
      datei = UsageAnalyser.removeUnusedFuncs(datei, args.length > 5 ? Integer.parseInt(args[5]) : 1);
      datei = Precompiler.unfoldConsts(datei);
      datei = UsageAnalyser.removeUnusedConsts(datei);
      datei = ScriptCleaner.removeEmptyLines(datei);
      datei = ScriptCleaner.removeAdditionalWhitespaces(datei);
      util.saveToFile(datei, new File(args[1]));
   }
}
