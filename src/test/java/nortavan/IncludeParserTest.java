/*
 * Checks include expansion in the parser. A quoted name resolves beside the main file, and an
 * angled name resolves in the include directory. A file starting with "#include-once" is inserted
 * the first time only, so the second reference adds no text.
 */
package nortavan;

import static org.junit.jupiter.api.Assertions.*;

import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class IncludeParserTest {
   
   @Test
   public void insertsQuotedAndAngledIncludesOnce(@TempDir Path dir) throws Exception {
      Files.createDirectory(dir.resolve("lib"));
      Files.writeString(dir.resolve("inc.au3"), "A\n");
      Files.writeString(dir.resolve("lib").resolve("once.au3"), "#include-once\nB\n");
      Object[] o = IncludeParser.parse(new StringBuilder("\n#include \"inc.au3\"\n#include <once.au3>\n#include <once.au3>\n"),
            dir.resolve("main.au3").toFile(), dir.resolve("lib").toString());
      assertEquals("\n\nA\n\n\n#include-once\nB\n\n\n", o[0].toString());
      assertEquals(20L, o[1]);
   }
   
   @Test
   public void missingIncludeFails(@TempDir Path dir) {
      // A missing include file makes parse throw UncheckedIOException rather than skip the line.
      assertThrows(UncheckedIOException.class, () -> IncludeParser.parse(new StringBuilder("\nX\n#include \"none.au3\"\nY\n"),
            dir.resolve("main.au3").toFile(), dir.toString()));
   }
}
