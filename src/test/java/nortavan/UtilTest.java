/*
 * A null file reads as a single newline, and saving to null does not throw.
 */
package nortavan;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class UtilTest {
   
   @Test
   public void nullFilesAreHandled() {
      assertEquals("\n", util.readFileToString(null).toString());
      assertDoesNotThrow(() -> util.saveToFile(new StringBuilder("x"), null));
   }
}
