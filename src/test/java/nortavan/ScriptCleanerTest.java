/*
 * Tests the cleanup passes on small scripts that each begin with a newline.
 */
package nortavan;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class ScriptCleanerTest {
   
   @Test
   public void removesOneLineCommentsOutsideStrings() {
      StringBuilder datei = new StringBuilder("\n; all\nA() ; tail\nB(\"x;y\")\n");
      // A comment-only line becomes empty and the space before a tail comment stays. The ";"
      // inside double quotes survives.
      assertEquals("\n\nA() \nB(\"x;y\")\n", ScriptCleaner.removeOneLineComments(datei).toString());
   }
   
   @Test
   public void removesBothMultiLineCommentForms() {
      StringBuilder datei = new StringBuilder("\nA\n#cs\nx\n#ce\nB\n#comments-start\ny\n#comments-end\nC\n");
      // Both block forms are removed together with their marker lines.
      assertEquals("\nA\nB\nC\n", ScriptCleaner.removeMultiLineComments(datei).toString());
   }
   
   @Test
   public void joinsContinuedLinesAndDropsEmptyOnes() {
      // A line ending in " _" joins the next line even with trailing whitespace. Whitespace-only
      // lines count as empty.
      assertEquals("\nF(1, 2)\n", ScriptCleaner.concatMultiLineStrings(new StringBuilder("\nF(1, _\t\n2)\n")).toString());
      assertEquals("\nA\nB\n", ScriptCleaner.removeEmptyLines(new StringBuilder("\nA\n  \n\t\nB\n")).toString());
   }
   
   @Test
   public void compactsWhitespaceButNotInStrings() {
      StringBuilder datei = new StringBuilder("\n   Local  $x = 5 - 3 & 'a  b' & \"c  d\"  \n");
      // Spaces around operators and at both line ends go, but runs of spaces inside either kind of
      // quote stay.
      assertEquals("\nLocal $x=5-3&'a  b'&\"c  d\"\n", ScriptCleaner.removeAdditionalWhitespaces(datei).toString());
   }
}
