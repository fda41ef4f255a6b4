package unnamed;

/**
 * Stands where kotlin.Metadata stood on classes that were written back as Java.
 */
public @interface KotlinMetadata {
    /**
     * Every member has a default, so the annotation can be applied with no arguments.
     */
    String[] d1() default {};

    String[] d2() default {};

    int k() default 1;

    int[] mv() default {};

    int xi() default 0;
}
