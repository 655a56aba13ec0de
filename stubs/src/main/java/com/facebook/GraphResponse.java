// Stand-in for a Graph API response: no request reaches Facebook, so it holds nothing.
package com.facebook;

public class GraphResponse {
}
