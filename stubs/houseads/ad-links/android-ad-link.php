{"link1":"http://www.examplestudio.example/ad-links/ad.png","link2":"http://www.examplestudio.example/","id":"1"}
