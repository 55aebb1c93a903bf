// Stand-in for Guava's shrunk ImmutableMap.
package com.google.common.collect;

public class w_2 {
}
