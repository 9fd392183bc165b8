/*
 * Declares an empty public class with no fields or methods.
 */
package in.gov.braterex.digitalsky.user;

public class DataBindingInfo {
}
