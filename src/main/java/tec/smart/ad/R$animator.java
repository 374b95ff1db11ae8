/*
 * An empty final class that declares no fields, so it offers no constants to reference.
 */
package tec.smart.ad;

public final class R$animator {
}
