package annotations

/**
 * Marks a model that the server's or Firestore's answers are mapped into.
 */
@Target(AnnotationTarget.CLASS)
annotation class ModelAnnotation
