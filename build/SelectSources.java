import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build step (run with `java SelectSources.java ROOT HELD_OUT OUT`): copies every file of ROOT/src/main/java
 * and ROOT/stubs into OUT except those that HELD_OUT lists (one path a line, relative to ROOT; '#' starts a
 * comment). The compilers read OUT, so a file joins the build when its line leaves the list.
 */
public class SelectSources {
    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]), out = Paths.get(args[2]);
        Set<String> heldOut = Files.readAllLines(Paths.get(args[1])).stream()
                .map(l -> l.replaceAll("#.*", "").trim()).filter(l -> !l.isEmpty())
                .collect(Collectors.toSet());
        if (Files.exists(out)) {
            try (Stream<Path> old = Files.walk(out)) {
                for (Path p : old.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        }
        int in = 0;
        for (String dir : new String[] {"src/main/java", "stubs"}) {
            try (Stream<Path> files = Files.walk(root.resolve(dir))) {
                for (Path p : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    if (heldOut.remove(root.relativize(p).toString())) continue;
                    Path target = out.resolve(root.resolve(dir).relativize(p).toString());
                    Files.createDirectories(target.getParent());
                    Files.copy(p, target, StandardCopyOption.COPY_ATTRIBUTES);
                    in++;
                }
            }
        }
        if (!heldOut.isEmpty()) throw new IllegalStateException("held-out.txt names missing files: " + heldOut);
        System.out.println("[sources] " + in + " files in the build, " + args[1] + " holds out the rest");
    }
}
