// Stand-in for the SAN ad SDK's per-load options; the stand-in loaders take none.
package core;

public class LoadConfig {
}
