// Rewrites the classes of an old support-library AAR (classes.jar) to the AndroidX names, as the
// Android Gradle plugin's Jetifier does, and gives findViewById(int) returning View the generic
// signature <T extends View> T findViewById(int) that android.app.Dialog has, so code written
// against the generic form compiles (material-dialogs 0.9.x overrides it with a View return).
// Usage: java -cp asm.jar:asm-commons.jar JetifyClasses.java in-classes.jar out-classes.jar
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Rewrites every .class entry of the input jar and copies all other entries unchanged, keeping
 * their order.
 */
public class JetifyClasses {
    /** Support class (or package, ending in '/') -> AndroidX name. Nested classes follow their outer class. */
    static final Map<String, String> MAP = new LinkedHashMap<>();

    static {
        MAP.put("android/support/annotation/", "androidx/annotation/");
        MAP.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
        MAP.put("android/support/v4/app/NotificationCompat", "androidx/core/app/NotificationCompat");
        MAP.put("android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment");
        MAP.put("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity");
        MAP.put("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager");
        MAP.put("android/support/v4/app/FragmentTransaction", "androidx/fragment/app/FragmentTransaction");
        MAP.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        MAP.put("android/support/v4/content/res/ResourcesCompat", "androidx/core/content/res/ResourcesCompat");
        MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        MAP.put("android/support/v4/content/FileProvider", "androidx/core/content/FileProvider");
        MAP.put("android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat");
        MAP.put("android/support/v4/graphics/ColorUtils", "androidx/core/graphics/ColorUtils");
        MAP.put("android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap");
        MAP.put("android/support/v4/util/ArrayMap", "androidx/collection/ArrayMap");
        MAP.put("android/support/v4/view/animation/PathInterpolatorCompat", "androidx/core/view/animation/PathInterpolatorCompat");
        MAP.put("android/support/v4/view/GravityCompat", "androidx/core/view/GravityCompat");
        MAP.put("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat");
        MAP.put("android/support/v7/widget/AppCompatEditText", "androidx/appcompat/widget/AppCompatEditText");
        MAP.put("android/support/v7/widget/TintTypedArray", "androidx/appcompat/widget/TintTypedArray");
        MAP.put("android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager");
        MAP.put("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager");
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        MAP.put("android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity");
    }

    /**
     * Names with no entry come back unchanged, so classes outside the support library keep their
     * names.
     */
    static final Remapper REMAPPER = new Remapper() {
        @Override
        public String map(String internalName) {
            for (Map.Entry<String, String> e : MAP.entrySet()) {
                String from = e.getKey();
                if (from.endsWith("/")) {
                    // Example: "android/support/annotation/NonNull" becomes
                    // "androidx/annotation/NonNull".
                    if (internalName.startsWith(from)) return e.getValue() + internalName.substring(from.length());
                } else if (internalName.equals(from) || internalName.startsWith(from + "$")) {
                    return e.getValue() + internalName.substring(from.length());
                }
            }
            return internalName;
        }
    };

    /** Adds the generic signature to findViewById(I)Landroid/view/View;. */
    static final class GenericFindViewById extends ClassVisitor {
        GenericFindViewById(ClassVisitor next) {
            super(Opcodes.ASM9, next);
        }

        @Override
        public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
            // A method that already has a generic signature is left as it is. The descriptor names
            // android/view/View, which is not in MAP, so it reads the same before and after
            // remapping.
            if (name.equals("findViewById") && descriptor.equals("(I)Landroid/view/View;") && signature == null) {
                // Only the signature changes. The erased descriptor stays (I)Landroid/view/View;
                // so existing callers still link.
                signature = "<T:Landroid/view/View;>(I)TT;";
            }
            return super.visitMethod(access, name, descriptor, signature, exceptions);
        }
    }

    public static void main(String[] args) throws Exception {
        int changed = 0;
        // Both paths are required. With fewer than two arguments, args[0] or args[1] throws
        // ArrayIndexOutOfBoundsException.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                byte[] bytes = readAll(in);
                if (entry.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(bytes);
                    // With flag 0, ASM recomputes no frames or max sizes. That works because only
                    // names and a signature change, and COMPUTE_FRAMES would need the referenced
                    // classes loadable for getCommonSuperClass.
                    ClassWriter writer = new ClassWriter(0);
                    // The signature is added on the way in, then ClassRemapper renames support
                    // types before the writer.
                    reader.accept(new GenericFindViewById(new ClassRemapper(writer, REMAPPER)), 0);
                    byte[] rewritten = writer.toByteArray();
                    // Counts classes whose written bytes differ from the input. This is a byte
                    // comparison, not a count of renamed references.
                    if (!java.util.Arrays.equals(rewritten, bytes)) changed++;
                    bytes = rewritten;
                }
                // A fresh entry carries only the name, so the input's timestamps and
                // stored/deflated method are not copied. Every entry is written with the stream's
                // default deflate.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(bytes);
                out.closeEntry();
            }
        }
        System.out.println("jetified " + changed + " classes: " + args[0] + " -> " + args[1]);
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        return buf.toByteArray();
    }
}
