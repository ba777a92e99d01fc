/*
 * Checks pruning of unused functions and unused constant definitions.
 */
package nortavan;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class UsageAnalyserTest {
   
   @Test
   public void removesUnusedFuncsAndThoseOnlyTheyUsed() {
      StringBuilder datei = new StringBuilder("\nUsed() ; Dead\nFunc Used()\nEndFunc\nFunc Dead($n)\nDeader($n)\nEndFunc\nFunc Deader($n)\nEndFunc\n");
      // Dead is named only in a comment, which is stripped, so it goes. Deader then goes too,
      // because its sole caller was Dead, within one round.
      assertEquals("\nUsed() \nFunc Used()\nEndFunc\n\n\n", UsageAnalyser.removeUnusedFuncs(datei, 1).toString());
   }
   
   @Test
   public void removesUnusedConstLinesWithoutCommas() {
      StringBuilder datei = new StringBuilder("\nConst $UNUSED = 1\nGlobal Const $USED = 2\nConst $A = 1, $B = 2\nF($USED)\n");
      // A line declaring several constants with commas is kept even though $A is unused.
      assertEquals("\nGlobal Const $USED = 2\nConst $A = 1, $B = 2\nF($USED)\n", UsageAnalyser.removeUnusedConsts(datei).toString());
   }
}
