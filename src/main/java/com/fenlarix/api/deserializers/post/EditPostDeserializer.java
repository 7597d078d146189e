/*
 * Turns an API response for a single post being edited into an EditPost. The post's HTML text goes
 * into one StringBuilder that the code, image and quote extraction steps each receive in turn, and
 * whatever is left is then rendered by HtmlParser. The quote is rendered on its own, and its raw
 * form is kept as well. Included resources that are products, vendors or users become tags on the
 * post.
 */
package com.fenlarix.api.deserializers.post;

import android.support.v4.util.Pair;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.api.deserializers.product.ProductDeserializer;
import com.fenlarix.api.deserializers.user.UserDeserializer;
import com.fenlarix.api.deserializers.vendor.VendorDeserializer;
import com.fenlarix.models.enums.Syntax;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.image.PostImage;
import com.fenlarix.models.post.EditPost;
import com.fenlarix.models.post.Tag;
import com.fenlarix.models.product.Product;
import com.fenlarix.models.user.User;
import com.fenlarix.models.vendor.Vendor;
import com.fenlarix.parsers.HtmlParser;

import java.util.ArrayList;
import java.util.List;

public class EditPostDeserializer extends BaseDeserializer<EditPost> {
    @Override
    protected EditPost deserialize(JsonNode root) {
        // A post whose parent id reads as empty is treated as a question; one with a parent id is
        // treated as a reply.
        boolean isQuestion = getString(root, "data", "relationships", "parent", "data", "id").isEmpty();
        String id = getString(root, "data", "id");
        String text = getString(root, "data", "attributes", "text");
        String title = getString(root, "data", "attributes", "subject");
        String topicId = getString(root, "data", "relationships", "topic", "data", "id");

        // pullCode, pullImages and pullQuote all receive this builder, and it is read back into
        // parsedText only after all three have run, so parsedText reflects whatever they leave in
        // it.
        StringBuilder textBuilder = new StringBuilder(text);
        Pair<String, Syntax> codePair = HtmlParser.pullCode(textBuilder);
        List<PostImage> images = HtmlParser.pullImages(textBuilder);
        final List<Tag> tags = new ArrayList<>();

        String rawCode = codePair.first;
        String quote = HtmlParser.pullQuote(textBuilder);
        Syntax syntax = codePair.second;
        // The quote is rendered apart from the body text; the unrendered quote string is also
        // stored through setRawQuote.
        CharSequence parsedQuote = HtmlParser.parse(quote);
        CharSequence parsedText = HtmlParser.parse(textBuilder.toString());

        // Each included resource of type PRODUCT, VENDOR or USER becomes a Tag with its id,
        // display name, type and image Uri; the switch has no default, so any other type adds
        // nothing.
        for (JsonNode included : getIterable(root, "included")) {
            final Type type = Type.getType(getString(included, "type"));

            switch (type) {
                case PRODUCT: {
                    Product product = ProductDeserializer.getProduct(included);
                    String productName = product.getName();
                    tags.add(new Tag(product.getId(), productName, Type.PRODUCT, product.getImageUri()));
                    break;
                }

                case VENDOR: {
                    Vendor vendor = VendorDeserializer.getVendor(included);
                    String vendorName = vendor.getName();
                    tags.add(new Tag(vendor.getId(), vendorName, Type.VENDOR, vendor.getImageUri()));
                    break;
                }

                case USER: {
                    User user = UserDeserializer.getUser(included);
                    String displayName = user.getDisplayName();
                    tags.add(new Tag(user.getId(), displayName, Type.USER, user.getImageUri()));
                    break;
                }
            }
        }

        // Question flag, rendered quote, images, tags and ids go through the constructor; code,
        // syntax, text and title are set afterwards by setters.
        EditPost post = new EditPost(isQuestion, parsedQuote, images, tags, id, topicId);
        post.setRawCode(rawCode);
        post.setRawQuote(quote);
        post.setSyntax(syntax);
        post.setText(parsedText);
        post.setTitle(title);

        return post;
    }
}
