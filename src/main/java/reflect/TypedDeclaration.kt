/*
 * Joins Classifier and Declaration under T, adding no members.
 */
package reflect

interface TypedDeclaration<T> : Classifier, Declaration
