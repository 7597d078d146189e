/*
 * Holds a list of Post models in a single public, mutable data field.
 */
package com.fenlarix.remote.post;

import com.fenlarix.models.post.Post;

import java.util.List;

class Posts {

    public List<Post> data;

}
