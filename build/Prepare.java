/*
 * Runs as a one-shot command whose first two arguments become the shared base and out roots that
 * every other method resolves against, so main must set them before anything else runs. Work
 * follows a fixed order. Sources are mirrored. Each AAR is unpacked once, with a .done marker
 * letting later runs reuse it, and adds its jars to one shared classes tree plus a package, res
 * and R.txt triple. Test-only AARs add their jars to test-classes. Finally link runs aapt once
 * over every resource folder. The symbol table aapt writes is the single source of resource ids:
 * library R classes are regenerated from it, and a navigation class is appended to the app's R by
 * hand.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (antrun) before compiling: copies the app's sources less the exclude list, unpacks the
 * AARs' classes, links the app's and the libraries' resources with Debian's aapt (R classes, resources.ap_), and
 * writes Robolectric's test_config.properties.
 */
public class Prepare {
    /**
     * Project root and output root, set once by main; every other method resolves its paths
     * against them and fails with a NullPointerException if called before main assigns them.
     */
    static Path base, out;

    /**
     * Takes the project directory, the output directory and, optionally, a whitespace-separated
     * list of globs to leave out of the copied sources. The output directory must already hold an
     * aars folder, since Files.list throws when it is missing; test-aars is optional.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        out = Paths.get(args[1]).toAbsolutePath();
        copySources(args.length > 2 ? args[2] : "");
        Path classes = Files.createDirectories(out.resolve("classes"));
        List<String[]> libs = new ArrayList<>(); // {package, res dir, R.txt}
        List<Path> aars;
        // Sorted so runs repeat exactly. The order decides three things: which jar's copy of a
        // shared class file is written last, the order of the library -S folders, and which AAR's
        // R class is kept when two share a package.
        try (Stream<Path> s = Files.list(out.resolve("aars"))) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            // The folder name is the file name without its .aar suffix, e.g. foo.aar unpacks to
            // aar-res/foo.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = out.resolve("aar-res").resolve(name);
            // unpackAar writes the .done marker only after everything else, so an AAR whose unpack
            // was cut short is unpacked again next run; a finished one is skipped entirely, its
            // jars not re-extracted, relying on the classes tree left from that earlier run.
            if (!Files.exists(dir.resolve(".done"))) unpackAar(aar, dir, classes);
            // Every AAR must ship a manifest: readString throws if the unpack found none, which
            // ends the build.
            String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
            // Takes the first package attribute in the manifest. An AAR lacking one, or lacking
            // R.txt, still supplies classes, but its resources are neither linked nor given an R
            // class.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            if (m.find() && Files.exists(dir.resolve("R.txt")))
                libs.add(new String[]{m.group(1), dir.resolve("res").toString(), dir.resolve("R.txt").toString()});
        }
        // Jars of AARs needed only by tests go to a separate test-classes tree; one whose file
        // name also appears in aars is skipped because its classes are already in the main tree.
        // Unlike main AARs, these are re-extracted on every run.
        Path testAars = out.resolve("test-aars"), testClasses = Files.createDirectories(out.resolve("test-classes"));
        if (Files.isDirectory(testAars)) try (Stream<Path> s = Files.list(testAars)) {
            for (Path aar : (Iterable<Path>) s::iterator)
                if (!Files.exists(out.resolve("aars").resolve(aar.getFileName())))
                try (ZipFile zip = new ZipFile(aar.toFile()); ZipInputStream jar = new ZipInputStream(zip.getInputStream(zip.getEntry("classes.jar")))) { unpackJar(jar, testClasses); }
        }
        // Linking comes last because it needs the complete libs list and every unpacked res
        // folder.
        link(libs);
    }

    static void copySources(String excludes) throws IOException {
        Path src = base.resolve("src/main/java"), dst = out.resolve("app-src");
        List<PathMatcher> ex = new ArrayList<>();
        // A blank argument splits into a single empty string, which is skipped, so no glob is
        // added and every file is copied.
        for (String p : excludes.trim().split("\\s+")) if (!p.isEmpty()) ex.add(FileSystems.getDefault().getPathMatcher("glob:" + p));
        // The destination is wiped first so files deleted or newly excluded since the last run
        // don't linger.
        deleteTree(dst);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path rel = src.relativize(f);
                if (ex.stream().anyMatch(m -> m.matches(rel))) continue;
                Files.createDirectories(dst.resolve(rel).getParent());
                Files.copy(f, dst.resolve(rel));
            }
        }
    }

    /**
     * Extracts one AAR into dir. Jar contents go into the shared classes tree, while the manifest,
     * R.txt and res files stay under dir, with res XML rewritten for the older aapt.
     */
    static void unpackAar(Path aar, Path dir, Path classes) throws IOException {
        // Clears leftovers of an interrupted earlier attempt before writing.
        deleteTree(dir);
        Files.createDirectories(dir);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) { unpackJar(jar, classes); }
                } else if (n.equals("AndroidManifest.xml") || n.equals("R.txt") || n.startsWith("res/")) {
                    // The second path segment is the qualified folder, e.g.
                    // res/values-v31/values.xml gives values-v31, which dropFolder rejects.
                    if (n.startsWith("res/") && dropFolder(n.split("/")[1])) continue;
                    Path t = dir.resolve(n);
                    Files.createDirectories(t.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only XML under res is rewritten; images and other binaries are copied byte
                    // for byte.
                    if (n.startsWith("res/") && n.endsWith(".xml")) data = rewrite(n, new String(data, "UTF-8")).getBytes("UTF-8");
                    Files.write(t, data);
                }
            }
        }
        // Macros are inlined only after every file is on disk, because a macro may be defined in
        // one values file and used in another.
        inlineMacros(dir.resolve("res"));
        Files.writeString(dir.resolve(".done"), "");
    }

    /**
     * Copies each entry of an open jar stream into the classes tree; readAllBytes reads only the
     * current entry. Files.write replaces an existing file, so a class present in two jars keeps
     * whichever copy was written last.
     */
    static void unpackJar(ZipInputStream jar, Path classes) throws IOException {
        for (ZipEntry j; (j = jar.getNextEntry()) != null; ) {
            String n = j.getName();
            // META-INF is skipped except .kotlin_module files, which the Kotlin compiler reads to
            // find top-level declarations; module-info.class is dropped so the merged tree is not
            // treated as a named module.
            if (j.isDirectory() || (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) || n.endsWith("module-info.class")) continue;
            Path t = classes.resolve(n);
            Files.createDirectories(t.getParent());
            Files.write(t, jar.readAllBytes());
        }
    }

    /** Folders qualified for API 30 and above hold what Debian's aapt (API 29) can't link. */
    static boolean dropFolder(String folder) {
        // The first -v<n> qualifier decides, e.g. drawable-v21 is kept and values-v31 dropped; a
        // folder with no such qualifier is always kept.
        Matcher m = Pattern.compile("-v(\\d+)").matcher(folder);
        return m.find() && Integer.parseInt(m.group(1)) >= 30;
    }

    /** The rewrites that let aapt 10 read newer libraries' resources. */
    static String rewrite(String name, String xml) {
        // The res/values prefix picks the branch, so qualified folders like values-night get the
        // values rewrites too, while layouts and other XML take the other branch.
        if (name.startsWith("res/values")) {
            // A declaration that reuses a framework attribute must not give a format, so format is
            // stripped from every attr whose name starts with android:.
            xml = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(xml).replaceAll(r -> Matcher.quoteReplacement(r.group().replaceAll("\\s*format=\"[^\"]*\"", "")));
            // The API 29 framework has no lStar attribute, so this declaration is turned into a
            // local one rather than a reference to the framework's.
            xml = xml.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Percent dimens become fractions. For <dimen name="w">50%</dimen>, a use written as
            // @dimen/w< in the same file first becomes @fraction/w<, then the definition becomes
            // <item name="w" type="fraction">50%</item>. Only uses that end at a closing tag in
            // this file change; the matcher keeps scanning the string it was made on, so
            // reassigning xml inside the loop does not disturb it.
            Matcher pct = Pattern.compile("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>").matcher(xml);
            while (pct.find()) xml = xml.replace("@dimen/" + pct.group(1) + "<", "@fraction/" + pct.group(1) + "<");
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"fraction\">$2</item>");
        } else {
            // Every @id/ reference becomes @+id/, so an id first met as a reference is created
            // instead of failing to link; lStar attributes are removed outright.
            xml = xml.replace("\"@id/", "\"@+id/");
            xml = xml.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        }
        return xml;
    }

    /** aapt 10 knows no <macro>: put each macro's value where it is used. */
    static void inlineMacros(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        // Definitions from all files share one map keyed by name alone, so a name defined twice
        // keeps the one read last, whatever its folder qualifiers.
        Map<String, String> macros = new HashMap<>();
        // The leading \s* makes removing a definition also remove its indentation and preceding
        // line break.
        Pattern def = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> files;
        // The file list is fixed before any rewrite, and both passes walk that same list.
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : files) {
            String x = Files.readString(f);
            Matcher m = def.matcher(x);
            boolean any = false;
            while (m.find()) { macros.put(m.group(1), m.group(2).trim()); any = true; }
            if (any) Files.writeString(f, def.matcher(x).replaceAll(""));
        }
        // With no definitions there is nothing to substitute, so files that use macros are left
        // untouched.
        if (macros.isEmpty()) return;
        Pattern use = Pattern.compile("[@?]macro/([A-Za-z0-9_]+)");
        for (Path f : files) {
            String x = Files.readString(f);
            if (!x.contains("macro/")) continue;
            // Up to five passes let a macro whose value names another macro resolve, e.g. @macro/a
            // to @macro/b to b's value. A use with no definition is replaced by itself, so it
            // stays and the loop then runs all five passes.
            for (int i = 0; i < 5 && use.matcher(x).find(); i++)
                x = use.matcher(x).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            Files.writeString(f, x);
        }
    }

    /**
     * Links app and library resources in one aapt package run, then derives the Java R classes and
     * the Robolectric config from its output.
     */
    static void link(List<String[]> libs) throws Exception {
        Path rDir = out.resolve("generated-sources/r");
        // R sources are regenerated from scratch so classes of AARs no longer present disappear.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Path symbols = Files.createDirectories(out.resolve("r-txt"));
        Path appRes = appResources();
        // -m with -J writes R.java under package folders, -F writes the linked resources.ap_,
        // --extra-packages makes aapt also write an R class for that second package, and
        // --output-text-symbols puts R.txt into r-txt for the lookups below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", rDir.toString(), "-F", out.resolve("resources.ap_").toString(),
                "--extra-packages", "com.zensadex.beaconstac", "--output-text-symbols", symbols.toString()));
        // aapt lets the first matching -S folder win, so the app's resources, added first, take
        // precedence over a library's of the same name.
        if (appRes != null) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (String[] lib : libs) if (Files.isDirectory(Paths.get(lib[1]))) { cmd.add("-S"); cmd.add(lib[1]); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt prints straight to this process's console; a nonzero exit stops the build before
        // any R class or config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Map<String, String> table = new HashMap<>(); // "type name" -> R.txt line
        // Each R.txt line has four space-separated fields, e.g. int string title 0x7f0f0001; for
        // int[] styleable lines the limit of 4 keeps the whole braced list as the last field.
        // Lines that split into fewer fields are ignored.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) table.put(f[1] + " " + f[2], line);
        }
        // The app's R class that aapt just wrote, which the navigation block below extends.
        Path appR = rDir.resolve("com/quavorix/app/R.java");
        // Runs only when the graphs were linked as xml, so R.xml holds their ids.
        if (appRes != null && Files.exists(appRes.resolve("xml")) && Files.exists(base.resolve("src/main/res/navigation"))) {
            // aapt 10 has no navigation type: the graphs are linked as xml; R.navigation names them as before.
            StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
            try (Stream<Path> s = Files.list(base.resolve("src/main/res/navigation"))) {
                for (Path g : (Iterable<Path>) s::iterator) {
                    // A graph file home.xml yields public static final int home = xml.home;, so
                    // R.navigation.home keeps the xml resource's id.
                    String n = g.getFileName().toString().replace(".xml", "");
                    nav.append("        public static final int ").append(n).append(" = xml.").append(n).append(";\n");
                }
            }
            String r = Files.readString(appR);
            // Cuts at the last }, which closes the outer R class, appends the navigation class,
            // then closes R again.
            Files.writeString(appR, r.substring(0, r.lastIndexOf('}')) + nav + "    }\n}\n");
        }
        // aapt already wrote R classes for the app and the extra package, so those are preset; add
        // returning false also means only the first AAR with a given package gets an R class.
        Set<String> done = new HashSet<>(List.of("com.quavorix.app", "com.zensadex.beaconstac"));
        // Ids are assigned only by this single link, so values come from its table; each AAR's own
        // R.txt supplies just which names its R class lists.
        for (String[] lib : libs) if (done.add(lib[0])) writeLibraryR(lib[0], Paths.get(lib[2]), table, rDir);
        // Placed under test-classes so the file sits on the test classpath at
        // com/android/tools/test_config.properties, where Robolectric looks for it.
        Path cfg = out.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.quavorix.app\n");
    }

    /** The app's res, with res/navigation linked as res/xml (aapt 10 rejects a navigation folder). */
    static Path appResources() throws IOException {
        Path res = base.resolve("src/main/res");
        // No res folder gives null, and link then passes no app -S folder and skips the navigation
        // step.
        if (!Files.isDirectory(res)) return null;
        Path copy = out.resolve("app-res");
        // The copy is rebuilt each run so deleted resources don't survive.
        deleteTree(copy);
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path rel = res.relativize(f);
                // Only the exact navigation folder moves, e.g. navigation/home.xml becomes
                // xml/home.xml; a qualified navigation-xx folder keeps its own name.
                if (rel.getName(0).toString().equals("navigation")) rel = Paths.get("xml").resolve(rel.subpath(1, rel.getNameCount()));
                Path t = copy.resolve(rel);
                Files.createDirectories(t.getParent());
                // App XML goes through the same rewrite as library XML, its new folder choosing
                // the values or other branch, and @navigation/ references point at @xml/ to match
                // the move.
                if (f.toString().endsWith(".xml")) Files.writeString(t, rewrite("res/" + rel, Files.readString(f)).replace("@navigation/", "@xml/"));
                else Files.copy(f, t);
            }
        }
        return copy;
    }

    /** A library's R class, with only its own names, valued from the app's linked table. */
    static void writeLibraryR(String pkg, Path rTxt, Map<String, String> table, Path rDir) throws IOException {
        // TreeMap orders the nested classes by resource type, so the written file is identical
        // from run to run.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            // Lines with fewer than three fields have no type and name to look up.
            if (f.length < 3) continue;
            String linked = table.get(f[1] + " " + f[2]);
            // Names missing from the linked table, such as those defined only in dropped -v30 and
            // higher folders, get no field.
            if (linked == null) continue;
            String[] l = linked.split(" ", 4);
            // For int[] the linked value's braces are removed and put back around the trimmed
            // list, giving a Java array initializer; every other type uses the linked value as is.
            String value = l[0].equals("int[]") ? "{ " + l[3].replaceAll("[{}]", "").trim() + " }" : l[3];
            types.computeIfAbsent(f[1], t -> new StringBuilder())
                    .append("        public static ").append(l[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((t, body) -> java.append("    public static final class ").append(t).append(" {\n").append(body).append("    }\n"));
        java.append("}\n");
        // The file lands at the package path, e.g. package a.b gives a/b/R.java.
        Path f = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, java.toString());
    }

    /**
     * Deletes a file or whole tree, doing nothing when it is absent. Reverse path order puts every
     * entry before its parent, e.g. a/b/c before a/b before a, so each directory is already empty
     * when deleted.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
