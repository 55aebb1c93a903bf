// Stand-in for Vungle's VungleError.
package com.vungle.ads;

public class VungleError extends Exception {
}
