/*
 * Unpacks every AAR under target/aars and target/test-aars into target/aar/<name>, copies the
 * class files of its jars into the classes or test-classes folder, and builds one aapt command
 * line along the way. main drives the whole run: list gives each folder's entries in sorted order,
 * and unpack calls unzip once for the AAR and once per jar inside it. Main AARs are handled before
 * test AARs, so an AAR found in both folders is unpacked only once, into classes. aapt runs last,
 * after every resource folder has been added to the command.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by the pom (exec-maven-plugin): puts the classes of every AAR that Maven copied
 * into target/aars (target/test-aars for test scope) on the class path, then runs Debian's aapt
 * over the app's resources and each AAR's resources to make R and target/resources.ap_.
 * Arguments: project base dir, build dir, framework-res.apk.
 */
public class UnpackAars {
    public static void main(String[] args) throws Exception {
        // args[0] is the project base dir, args[1] the build dir, and args[2] the
        // framework-res.apk given to -I.
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        // -m makes package folders under the -J output, and --auto-add-overlay lets each later -S
        // folder add resources the app's own res does not have.
        List<String> command = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m",
                "--auto-add-overlay", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", args[2], "-S", base.resolve("src/main/res").toString()));
        // A colon-separated list for --extra-packages, so R is also written for each AAR package,
        // for example "app.pnd.adshandler:com.example.lib".
        StringBuilder packages = new StringBuilder("app.pnd.adshandler");
        // File names of the main AARs, which the test loop uses to skip AARs it has already
        // unpacked.
        Set<String> mainAars = new HashSet<>();
        for (Path aar : list(target.resolve("aars"))) {
            mainAars.add(aar.getFileName().toString());
            Path dir = unpack(aar, target.resolve("aar"), target.resolve("classes"));
            Path res = dir.resolve("res");
            // An AAR whose res folder is empty or missing adds nothing to the command.
            if (Files.isDirectory(res) && list(res).size() > 0) {
                command.add("-S");
                command.add(res.toString());
                // Takes the first package attribute in the manifest; if none matches, the
                // resources are still added but no R is made for that package.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8"));
                if (m.find()) packages.append(':').append(m.group(1));
            }
        }
        // Test AARs only put classes into test-classes, and their resources are never given to
        // aapt.
        for (Path aar : list(target.resolve("test-aars"))) {
            if (!mainAars.contains(aar.getFileName().toString())) {
                unpack(aar, target.resolve("aar"), target.resolve("test-classes"));
            }
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            command.add("-A");
            command.add(assets.toString());
        }
        Path gen = target.resolve("generated-sources/r");
        // aapt writes R under -J, so the folder must exist before it runs.
        Files.createDirectories(gen);
        command.addAll(Arrays.asList("-J", gen.toString(), "--extra-packages", packages.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + command);
    }

    /**
     * A missing path, or one that is not a folder, gives an empty list. Sorting fixes the order of
     * the -S folders, and it decides which jar's copy of a duplicate class is kept, because later
     * copies replace earlier ones.
     */
    static List<Path> list(Path dir) throws IOException {
        List<Path> out = new ArrayList<>();
        if (Files.isDirectory(dir)) {
            try (DirectoryStream<Path> s = Files.newDirectoryStream(dir)) {
                for (Path p : s) out.add(p);
            }
        }
        Collections.sort(out);
        return out;
    }

    /** Unzips the AAR into its own folder and copies its classes.jar and libs/*.jar into classes. */
    static Path unpack(Path aar, Path aarRoot, Path classes) throws IOException {
        // Only a trailing ".aar" is removed, so "lib-1.0.aar" unpacks into aar/lib-1.0.
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = aarRoot.resolve(name);
        unzip(Files.newInputStream(aar), dir, false);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        for (Path lib : list(dir.resolve("libs"))) if (lib.toString().endsWith(".jar")) jars.add(lib);
        // All jars go into the same folder, classes.jar first and then libs/ in sorted order.
        for (Path jar : jars) unzip(Files.newInputStream(jar), classes, true);
        return dir;
    }

    static void unzip(InputStream in, Path to, boolean classesOnly) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                // When only classes are wanted, META-INF entries are skipped except
                // META-INF/services, and so is module-info.class.
                if (e.isDirectory() || (classesOnly && ((n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")) || n.equals("module-info.class")))) {
                    continue;
                }
                Path out = to.resolve(n).normalize();
                // Entry names that resolve outside the target folder, for example through "..",
                // are skipped.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
