/*
 * Holds seven fixed HTML fragments, each one slide of Chinese guidance text on one step of
 * building an independent online store. Every fragment uses the same wrapper: a div with the
 * classes swiper-slide, step-item and swiper-slide-active, an inline 520px height and 14px font,
 * then a zq-title heading and a zq-content body. Two of the fragments also carry a zq-recommend
 * block of cif-link titles between heading and body. There is no logic here; callers read the
 * constants directly and insert the markup as-is.
 */
package com.wellatia.shopify_master.constants;

/**
 * All members are public static final Strings built only from concatenated literals, so Java
 * treats them as compile-time constants and copies their values into the classes that use them;
 * after editing any text here, recompile those classes as well or they keep the old markup. The
 * embedded newlines and leading spaces end up in the output but do not change how the HTML
 * renders.
 */
public class TxtContent {

    /**
     * Platform-choice slide: the heading asks which self-built e-commerce platform suits the
     * reader, and the body is a numbered list of ten site-building platforms, each followed by a
     * short phrase on who it fits best.
     */
    public static final String JZXT = "<div class=\"swiper-slide step-item swiper-slide-active\" style=\"height: 520px; margin-bottom: 20px;font-size:14px;\">\n" +
            "                                    <div class=\"zq-title\">什么是最适合您的电子商务自建站平台？</div>\n" +
            "                                    <div class=\"zq-content\"><p>启动独立站的第一步是选择适合你需求的建站工具平台。</p><p><strong>建站工具平台有：</strong></p><p>1.BigCommerce - 最适合小型企业</p><p>2.Shopify - 精品店的最佳选择</p><p>3.WooCommerce-免费的开源代码，在访问者体验方面得分很高</p><p>4.Wix商店 - 简单，美观，经济实惠</p><p>5.SiteBuilder - 最适合初学者</p><p>6.Volusion-入门级开发技术的小型公司和企业家中很受欢迎</p><p>7.BigCartel-适合企业家和小型企业使用</p><p>8.Magento-适合拥有内部程序员可根据需要调整平台的中型到大型企业</p><p>9.Squarespace-易于设置，简单商店的理想选择</p><p>10. Prestashop-没有额外的交易费用；多种语言，支持国际销售</p></div>\n" +
            "                                </div>";



    /**
     * Shipping slide: its recommend block has three text-only cif-link titles (dedicated-line
     * small parcel, overseas warehouse, more shipping methods), with no icons. The body first
     * covers sellers who have their own stock, comparing postal parcels with international express
     * on cost, speed and loss rate. It then covers sellers who source goods elsewhere, pointing
     * them to supplier drop-shipping.
     */
    public static final String FHFS = "<div class=\"swiper-slide step-item swiper-slide-active\" style=\"height: 520px; margin-bottom: 20px;font-size:14px;\">\n" +
            "                                    <div class=\"zq-title\">独立站卖家在选择发货方式时要考虑到物流成本及客户体验</div>\n" +
            "                                    \n" +
            "                                        <div class=\"zq-recommend\">\n" +
            "                                                    <div class=\"zq-recommend-item-title cif-link\">专线小包</div>\n" +
            "                                                    <div class=\"zq-recommend-item-title cif-link\">海外仓</div>\n" +
            "                                                    <div class=\"zq-recommend-item-title cif-link\">更多发货方式</div>\n" +
            "                                            \n" +
            "                                        </div>\n" +
            "                                    \n" +
            "                                    <div class=\"zq-content\"><p>独立站卖家发货方式：</p><p><strong>1.有自己工厂或有备货情况下：</strong></p><p>可以选择海外仓发货或者是自发货</p><p>（1）邮政小包</p><p>优势：遍布全球、渠道广、价格便宜。</p><p>劣势：由于一般以私人包裹方式出境，所以无法享受正常的出口退税。速度慢、丢包率高。</p><p>（2）国际快递</p><p>优势：速度快、服务好、丢包率低。</p><p>劣势：价格贵，运费变化大。</p><p><strong>2.通过其他选品渠道找的货源：</strong></p><p>可以联系供应商帮忙代发货</p></div>\n" +
            "                                </div>";



    /**
     * Traffic slide: the body sorts traffic sources into four numbered groups, namely search
     * engines, social networks, marketplaces, and other channels such as email, influencers and
     * blogs. It ends with a paragraph holding only a line break, which adds a blank line at the
     * bottom of the slide.
     */
    public static final String TGYL = "<div class=\"swiper-slide step-item swiper-slide-active\" style=\"height: 520px; margin-bottom: 20px;font-size:14px;\">\n" +
            "                                    <div class=\"zq-title\">流量是独立站的生命线，引流及运营是独立站的核心</div>\n" +
            "                                    <div class=\"zq-content\"><p><strong>独立站引流方法：</strong></p><p>1.搜索推广流量：</p><p>如Google、 bing、Yahoo等</p><p>2.社交推广流量：</p><p>如Facebook、Twitter、Pinterest、YouTube、Linkedin等</p><p>3.平台推广流量：</p><p>如速卖通、 敦煌、ebay、 wish、阿里巴巴、亚马逊等</p><p>4.其他推广流量：</p><p>如邮件、网络红人、博客、外贸论坛、展会、网盟等。</p><p><br></p></div>\n" +
            "                                </div>";



    /**
     * Payment slide: this is the only fragment with images. Each of its three recommend items
     * pairs an icon div holding an img from an external image host with a cif-link title, so the
     * browser fetches these images when the slide is rendered. The body splits payment into online
     * methods and offline remittance methods.
     */
    public static final String ZFFS = "<div class=\"swiper-slide step-item swiper-slide-active\" style=\"height: 520px; margin-bottom: 20px;font-size:14px;\">\n" +
            "                                    <div class=\"zq-title\">一般独立站以线上付款方式为主</div>\n" +
            "                                    \n" +
            "                                        <div class=\"zq-recommend\">\n" +
            "                                            \n" +
            "                                                    <div class=\"zq-recommend-item-icon\">\n" +
            "                                                        <img src=\"https://img.cifnews.com/dev/20210323/fcf708d4f598487ab8cdca48de8f4d34.png\">\n" +
            "                                                    </div>\n" +
            "                                                    <div class=\"zq-recommend-item-title cif-link\">万里汇收款</div>\n" +
            "                                            \n" +
            "                                                    <div class=\"zq-recommend-item-icon\">\n" +
            "                                                        <img src=\"https://img.cifnews.com/dev/20210323/e5d83ea06c744569b67e6a87b0b86c1f.png\">\n" +
            "                                                    </div>\n" +
            "                                                    <div class=\"zq-recommend-item-title cif-link\">UseePay收单收款</div>\n" +
            "                                            \n" +
            "                                                    <div class=\"zq-recommend-item-icon\">\n" +
            "                                                        <img src=\"https://img.cifnews.com/dev/20210323/50c327682ece47e9b3e8626371550ae1.jpg\">\n" +
            "                                                    </div>\n" +
            "                                                    <div class=\"zq-recommend-item-title cif-link\">iPayLinks收付</div>\n" +
            "                                        </div>\n" +
            "                                    \n" +
            "                                    <div class=\"zq-content\"><p><strong>独立站的支付方式可以分为2种：</strong></p><p><strong>一、线上支付方式</strong></p><p>1.PayPal支付（不同国家收款手续费不同）</p><p>2.第三方支付方式（需确认建站工具是否集成了对应的支付通道）</p><p>例如：Oceanpayment、allinpay、asiabill、payssion、pingpongpay 、worldpay等等</p><p><br></p><p><strong>二、线下支付方式</strong></p><p>1.西联</p><p>2.速汇金</p></div>\n" +
            "                                </div>";



    /**
     * Store-design slide: the body names three design areas, which are plugin choice, landing-page
     * design and theme selection. It then expands each one using a single store platform as the
     * example.
     */
    public static final String WZZX = "<div class=\"swiper-slide step-item swiper-slide-active\" style=\"height: 520px; margin-bottom: 20px;font-size:14px;\">\n" +
            "                                    <div class=\"zq-title\">巧妙的店铺装修，直接影响到独立站转化率及用户粘性</div>\n" +
            "                                    <div class=\"zq-content\"><p>一个网站的设计主要会包含以下几个方面：①插件的选择 ②landing page的设计 ③主题选择和装修</p><p>以shopify为例：</p><p><strong>（1）Shopify的“装机必备” 插件介绍</strong></p><p>1）店铺设计插件</p><p>2）产品渠道插件</p><p>3）物流渠道插件</p><p>......</p><p><strong>（2）首页Landing Page的四个设计方法</strong></p><p><strong>（3）如何购买及选择合适的Shopify主题模板</strong></p><p><strong>......</strong></p><p></p></div>\n" +
            "                                </div>";



    /**
     * Domain slide: the body lists selection criteria and two registrar sites, then explains
     * renewal and multi-year purchase terms. Its style attribute differs from the other fragments
     * only by an extra space before font-size.
     */
    public static final String ZCYM = "<div class=\"swiper-slide step-item swiper-slide-active\" style=\"height: 520px; margin-bottom: 20px; font-size:14px;\">\n" +
            "                                    <div class=\"zq-title\">搭建独立站第一步，要有自己的域名</div>\n" +
            "                                    \n" +
            "                                    <div class=\"zq-content\"><p><strong>域名选择时的考虑因素：</strong></p><p>1.域名的年龄</p><p>2.域名容易被记住，越短越好</p><p>3.域名最好不要用中横线</p><p>4.使用.com国际顶级域名</p><p>5.发音简单</p><p>6.定期检查是否有更好的域名注册机会</p><p><strong>常用的两个注册域名的网站</strong></p><p>1、name.com/zh-cn；</p><p>2、GoDaddy。</p><p>注册的域名是每年续费，也可以一次性买断5年、10年。因为域名的注册费用比较固定，后期也可以转让给别人，甚至有些可以用来拍卖。</p><p>name.com/zh-cn的界面比较简洁，广告页比较干净，基本上没有隐形勾选的扣款费用，支持支付宝、PayPal等渠道扣款，适合英文不是很好的用户。</p></div>\n" +
            "                                </div>";



    /**
     * Policy-pages slide: the body advises completing pages such as about us, terms, privacy and
     * FAQ, saying this raises customer trust and helps with ad-review requirements.
     */
    public static final String TKZC = "<div class=\"swiper-slide step-item swiper-slide-active\" style=\"height: 520px; margin-bottom: 20px;font-size:14px;\">\n" +
            "                                    <div class=\"zq-title\">补充完整网站的条款政策会提高顾客信任感</div>\n" +
            "                                    <div class=\"zq-content\"><p>独立站店铺搭建完成后，卖家记得完善店铺介绍、条款政策等。</p><p>例如：</p><p>“关于我们”</p><p>“政策条款”</p><p>“隐私条款”</p><p>“常见问答”</p><p>......</p><p>建议可参考一些大卖的网站进行模仿。网站内容的完整性无论是对你后续做广告投放的审核需要，还是提高顾客对你网站的信任感还是安全性都有帮助。</p></div>\n" +
            "                                </div>";

}
