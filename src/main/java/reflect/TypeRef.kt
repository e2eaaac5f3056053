/*
 * A Declaration standing for a type; adds no members.
 */
package reflect

interface TypeRef : Declaration
