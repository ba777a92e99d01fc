/*
 * Runs main end to end in a temporary directory with version "2.5" and no debug flag.
 */
package nortavan;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MainTest {
   
   @Test
   public void runsTheWholePipeline(@TempDir Path dir) throws Exception {
      Files.writeString(dir.resolve("inc.au3"), "Local $fromInc = 1\n");
      Files.writeString(dir.resolve("main.au3"), "#include \"inc.au3\"\nConst $GREETING = \"hi\"\n"
            + "; comment\nMsgBox(0, $GREETING, \"~VERSION~\")\nUsed() ; DEBUG\nUsed()\n"
            + "Func Used()\nEndFunc\nFunc Unused()\nEndFunc\n");
      File out = dir.resolve("out.au3").toFile();
      Main.main(new String[] {dir.resolve("main.au3").toString(), out.toString(), dir.toString(), "2.5"});
      // The include is inlined and the constant is folded into MsgBox and then pruned. The comment
      // and the "; DEBUG" line are dropped, Unused is removed, and spaces around "=" are
      // compacted.
      assertEquals("\nLocal $fromInc=1\nMsgBox(0,\"hi\",\"2.5\")\nUsed()\nFunc Used()\nEndFunc\n",
            Files.readString(out.toPath()));
   }
}
