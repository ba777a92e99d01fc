/*
 * Exercises the three text passes: filling placeholders, handling debug-marked lines and inlining
 * constant values.
 */
package nortavan;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import org.junit.jupiter.api.Test;

public class PrecompilerTest {
   
   @Test
   public void parseConstantsFillsPlaceholders() {
      assertEquals("v1.2", Precompiler.parseConstants(new StringBuilder("v~VERSION~"), "1.2").toString());
      // Without a version argument, ~VERSION~ becomes "0" and ~YEAR~ becomes the current calendar
      // year.
      assertEquals("v0 " + Calendar.getInstance().get(Calendar.YEAR), Precompiler.parseConstants(new StringBuilder("v~VERSION~ ~YEAR~")).toString());
   }
   
   @Test
   public void parseDebugKeepsOrDropsMarkedLines() {
      StringBuilder datei = new StringBuilder("\nA\nB() ; DEBUG\nC\n");
      // With the flag on, only the marker comment goes. The second assertion reuses datei, so it
      // relies on this call leaving its input unchanged.
      assertEquals("\nA\nB()\nC\n", Precompiler.parseDebug(datei, true).toString());
      assertEquals("\nA\nC\n", Precompiler.parseDebug(datei, false).toString());
   }
   
   @Test
   public void unfoldConstsReplacesNumberAndStringConstants() {
      StringBuilder datei = new StringBuilder("\nGlobal Const $N = 5\nConst $S = 'a b'  \nConst $E = $N + 1\nF($N, $NX, $S, $E)\n");
      // The definitions stay. $NX is untouched because only whole names match, and $E stays
      // because its value is an expression, not a number or string.
      assertEquals("\nGlobal Const $N = 5\nConst $S = 'a b'  \nConst $E = 5 + 1\nF(5, $NX, 'a b', $E)\n",
            Precompiler.unfoldConsts(datei).toString());
   }
}
